-- Startup script sent in the config's "scripts": common helpers for the site scripts, which run later in the
-- same Lua globals.

function peach_trim(s)
  return (string.gsub(tostring(s or ""), "^%s*(.-)%s*$", "%1"))
end

function peach_split(s, sep)
  local out = {}
  for part in string.gmatch(tostring(s or ""), "[^" .. (sep or ",") .. "]+") do out[#out + 1] = peach_trim(part) end
  return out
end

-- Percent-encodes all but the unreserved characters.
function peach_enc(s)
  return (string.gsub(tostring(s or ""), "[^A-Za-z0-9_.~-]", function(c) return string.format("%%%02X", string.byte(c)) end))
end

-- "&key=value" (the value encoded) for each filter that has a value.
function peach_filter_query(filters)
  local query = ""
  for i = 1, #filters do
    if filters[i].value and filters[i].value ~= "" then query = query .. "&" .. filters[i].key .. "=" .. peach_enc(filters[i].value) end
  end
  return query
end
